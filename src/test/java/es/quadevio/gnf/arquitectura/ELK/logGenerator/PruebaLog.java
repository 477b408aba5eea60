/*
 * Each test instance attaches itself to the root logger before the test and detaches after,
 * storing every event; fichero writes temporary properties files for main, while con and esperar
 * search the stored events by message text.
 */
package es.quadevio.gnf.arquitectura.ELK.logGenerator;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Base of the tests: keeps every log4j event of the root logger, with its MDC, and writes the
 * properties files that main reads.
 */
public abstract class PruebaLog extends AppenderSkeleton {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	/**
	 * Generator threads append while the test thread iterates in con, so a copy-on-write list
	 * avoids concurrent modification.
	 */
	final List<LoggingEvent> eventos = new CopyOnWriteArrayList<LoggingEvent>();

	@Before
	public void capturar() {
		Logger.getRootLogger().addAppender(this);
	}

	@After
	public void soltar() {
		Logger.getRootLogger().removeAppender(this);
	}

	protected void append(LoggingEvent evento) {
		// Copies the MDC into the event now, so getMDC later returns the values set when it was
		// logged, not what the thread holds by then.
		evento.getMDCCopy();
		eventos.add(evento);
	}

	public void close() {
	}

	public boolean requiresLayout() {
		return false;
	}

	String fichero(final String contenido) throws Exception {
		File f = carpeta.newFile();
		FileOutputStream out = new FileOutputStream(f);
		out.write(contenido.getBytes("UTF-8"));
		out.close();
		return f.getPath();
	}

	/** The events whose message contains texto. */
	List<LoggingEvent> con(final String texto) {
		List<LoggingEvent> lista = new ArrayList<LoggingEvent>();
		for (LoggingEvent e : eventos) {
			if (e.getRenderedMessage().contains(texto))
				lista.add(e);
		}
		return lista;
	}

	/** Waits up to segundos for n events whose message contains texto, and returns them. */
	List<LoggingEvent> esperar(final String texto, final int n, final int segundos) throws InterruptedException {
		long fin = System.currentTimeMillis() + segundos * 1000L;
		// Stops at the deadline even with fewer than n matches, so callers must check the size
		// themselves.
		while (con(texto).size() < n && System.currentTimeMillis() < fin)
			Thread.sleep(50);
		return con(texto);
	}

	/** Runs main in a daemon thread, so that the threads it starts are daemons too. */
	Thread arrancar(final String... args) {
		Thread t = new Thread() {
			public void run() {
				logGenerator.main(args);
			}
		};
		// Threads inherit daemon status from their creator, so endless generator threads cannot
		// keep the JVM alive.
		t.setDaemon(true);
		t.start();
		return t;
	}
}
