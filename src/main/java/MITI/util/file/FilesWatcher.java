package MITI.util.file;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

/**
 * Watches one file, or the files of a folder, from a daemon thread that looks at them every second
 * and reports the files created, modified or deleted since the last look.
 */
public abstract class FilesWatcher
{
	/**
	 * Milliseconds between looks; several changes within one interval are reported together.
	 */
	private static final long INTERVAL = 1000;
	
	private final File file;
	private final boolean folder;
	/**
	 * Volatile so the watch thread sees stop's null and leaves its loop, even when the interrupt
	 * arrives outside sleep.
	 */
	private volatile Thread thread;
	
	/**
	 * @param file the file, or the folder whose files are watched
	 * @param folder true to watch the files of the folder
	 */
	public FilesWatcher(File file, boolean folder)
	{
		this.file = file;
		this.folder = folder;
	}
	
	public synchronized void start()
	{
		// The first look is taken here, so a change made right after start is seen.
		Map<File,String> states = look();
		Thread watch = new Thread(() -> watch(states), "FilesWatcher " + file);
		watch.setDaemon(true);
		// Set before start, so the loop condition already holds at the thread's first check.
		thread = watch;
		watch.start();
	}
	
	public synchronized void stop()
	{
		Thread watch = thread;
		// Clearing the field ends the loop. A second start replaces the field, and the older
		// thread exits at its next check.
		thread = null;
		if (watch != null)
			watch.interrupt();
	}
	
	protected abstract void updateFiles(Collection<File> changed);
	
	private void watch(Map<File,String> states)
	{
		while (thread == Thread.currentThread())
		{
			try
			{
				Thread.sleep(INTERVAL);
			}
			catch (InterruptedException ex)
			{
				return;
			}
			Map<File,String> current = look();
			// A TreeSet reports files in path order, each file once, even when it was both in the
			// old look and missing from the new one.
			Collection<File> changed = new TreeSet<File>();
			for (Map.Entry<File,String> entry : current.entrySet())
			{
				// A new file has no old state, so comparing with null marks it changed.
				if (! entry.getValue().equals(states.get(entry.getKey())))
					changed.add(entry.getKey());
			}
			// Files that were there before but are gone now count as changed too.
			for (File old : states.keySet())
			{
				if (! current.containsKey(old))
					changed.add(old);
			}
			states = current;
			// A pass with no changes calls nothing.
			if (! changed.isEmpty())
				updateFiles(changed);
		}
	}
	
	/**
	 * @return the time and size of each watched file that exists
	 */
	private Map<File,String> look()
	{
		Map<File,String> states = new HashMap<File,String>();
		// listFiles gives null for a missing or unreadable folder, which counts as no files.
		File[] files = folder ? file.listFiles() : new File[] { file };
		if (files != null)
		{
			for (File f : files)
			{
				// Subfolders and missing files are left out, so a deleted file shows up as a key
				// that is no longer there.
				if (f.isFile())
					states.put(f, f.lastModified() + ":" + f.length());
			}
		}
		return states;
	}
}
