/*
 * Checks that AuthenticationValidator hands session checks to the SessionValidator set on it, and
 * what it does when none is set. The validator is static state, so the test resets it to null in
 * finally to keep it from leaking into other tests.
 */
package MITI.server.services.common;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Set;

import org.junit.jupiter.api.Test;

class AuthenticationValidatorTest
{
	@Test
	void sessionsAreCheckedByTheValidatorHandedIn() throws AuthenticationException
	{
		SessionHandle known = new SessionHandle("s1");
		SessionHandle unknown = new SessionHandle("s2");
		// With no validator every session reads as expired, and verifySessionId throws nothing,
		// even for an unknown id.
		AuthenticationValidator.setValidator(null);
		assertTrue(AuthenticationValidator.isSessionExpired(known));
		AuthenticationValidator.verifySessionId(unknown);

		Set<String> sessions = Set.of("s1");
		AuthenticationValidator.setValidator(new SessionValidator()
		{
			public void verifySessionId(SessionHandle handle) throws AuthenticationException
			{
				// Accepts only ids in the set, and the message names the id, which the test
				// checks.
				if (!sessions.contains(handle.getSessionId())) throw new AuthenticationException("no session " + handle.getSessionId());
			}

			public boolean isSessionExpired(SessionHandle handle) throws AuthenticationException
			{
				verifySessionId(handle);
				return false;
			}
		});
		try
		{
			AuthenticationValidator.verifySessionId(known);
			assertFalse(AuthenticationValidator.isSessionExpired(known));
			assertEquals("no session s2", assertThrows(AuthenticationException.class, () -> AuthenticationValidator.verifySessionId(unknown)).getMessage());
			assertThrows(AuthenticationException.class, () -> AuthenticationValidator.isSessionExpired(unknown));
		}
		finally
		{
			AuthenticationValidator.setValidator(null);
		}
	}
}
