/*
 * Checks how MimbTransformationParameter and OperationParameters store, replace and print their
 * name-value pairs.
 */
package MITI.server.services.common;

import static org.junit.jupiter.api.Assertions.*;

import MITI.server.services.operation.OperationParameters;

import java.util.Map;

import org.junit.jupiter.api.Test;

class ParametersTest
{
	@Test
	void parametersAreReplacedAndPrinted()
	{
		MimbTransformationParameter parameter = new MimbTransformationParameter("JdbcImport");
		// Taken before setParameters; the later assertion shows the contents of this same map are
		// replaced, dropping old.
		Map<String, String> live = parameter.getParameters();
		parameter.addParameter("old", "1");
		parameter.setParameters(Map.of("host", "db"));
		assertEquals(Map.of("host", "db"), live);
		assertEquals("Bridge ID: JdbcImport\n    host=db\n", parameter.toString());

		OperationParameters operation = new OperationParameters();
		operation.addParameter("mode", "full");
		// A second add of the same key overwrites the first value.
		operation.addParameter("mode", "delta");
		assertEquals("delta", operation.getParameter("mode"));
		assertNull(operation.getParameter("other"));
		// The entries of allParameters write through, so setValue changes the stored value.
		for (Map.Entry<String, String> entry : operation.allParameters()) entry.setValue(entry.getValue().toUpperCase());
		assertEquals("DELTA", operation.getParameter("mode"));
	}
}
