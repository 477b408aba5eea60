/*
 * Calls main directly with "false" so it returns after one pass, then checks captured events by
 * message text, level and MDC; it also loads files through PropertiesManager to check how entries
 * split into fields, that bad input gives empty lists, and that only the exact text "true" means
 * endless mode.
 */
package es.quadevio.gnf.arquitectura.ELK.logGenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import es.quadevio.gnf.arquitectura.ELK.logGenerator.beans.Jobs;
import es.quadevio.gnf.arquitectura.ELK.logGenerator.beans.Servicios;
import es.quadevio.gnf.arquitectura.ELK.logGenerator.utils.PropertiesManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Level;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.Test;

/**
 * Single passes of both modes, a faulty properties file, and the rules they rest on.
 */
public class LogGeneratorTest extends PruebaLog {

	@Test
	public void peticionesUnaPasada() throws Exception {
		logGenerator.main(new String[] {"peticiones", fichero("listaServicios=S1:M1:2:0:T1|S2:M2:3:1:T2\n"), "false"});
		// 2 requests for S1 plus 3 for S2 make 5 finish events, waited for up to 10 seconds.
		assertEquals(5, esperar("[FIN] [OK]", 5, 10).size());
		List<LoggingEvent> inicio = con("[INICIO]");
		assertEquals(5, inicio.size());
		for (LoggingEvent e : inicio)
			assertEquals(Level.DEBUG, e.getLevel());
		for (LoggingEvent e : con("[FIN] [OK]"))
			assertEquals(Level.INFO, e.getLevel());
		for (String n : new String[] {"1", "2"}) {
			List<LoggingEvent> deEntrada = con("[Servicio: S" + n + "] [Metodo: M" + n + "]");
			// Each request logs one start and one finish event, so 2 requests give 4 events and 3
			// give 6.
			assertEquals(n.equals("1") ? 4 : 6, deEntrada.size());
			for (LoggingEvent e : deEntrada)
				assertEquals("[T" + n + "]", e.getMDC("idTerminal"));
		}
	}

	@Test
	public void jobsUnaPasada() throws Exception {
		logGenerator.main(new String[] {"jobs", fichero("listaJobs=JobA|JobB\n"), "false"});
		// Each job is expected to finish 20 times in one pass, so both jobs together give 40
		// events within 25 seconds.
		esperar("[FIN] [jobName: ", 40, 25);
		assertEquals(20, con("[FIN] [jobName: JobA]").size());
		assertEquals(20, con("[FIN] [jobName: JobB]").size());
	}

	@Test
	public void ficheroErroneoNoLanzaNada() throws Exception {
		String sinClaves = fichero("otraClave=x\n");
		String noExiste = carpeta.getRoot() + "/noExiste.properties";
		// A missing file and a file without the list key must both give empty lists, and main must
		// then start nothing.
		for (String f : new String[] {noExiste, sinClaves}) {
			assertTrue(new PropertiesManager().cargarServicios(f).isEmpty());
			assertTrue(new PropertiesManager().cargarJobs(f).isEmpty());
			logGenerator.main(new String[] {"peticiones", f, "false"});
			logGenerator.main(new String[] {"jobs", f, "false"});
		}
		// Gives any thread started by mistake time to log before checking that nothing was logged.
		Thread.sleep(200);
		assertTrue(con("[INICIO]").isEmpty());
		assertTrue(con("[FIN]").isEmpty());
	}

	@Test
	public void entradaEnSusCamposYSeGuardanLasAnterioresAUnaErronea() throws Exception {
		// The entry after the bar has no colons, and only the well formed one before it is kept.
		ArrayList<Servicios> lista = new PropertiesManager().cargarServicios(fichero("listaServicios=Srv:Met:7:4:Term|rota\n"));
		assertEquals(1, lista.size());
		Servicios s = lista.get(0);
		assertEquals("Srv", s.getNombreServicio());
		assertEquals("Met", s.getNombreMetodo());
		assertEquals(7, s.getNumeroPeticiones());
		assertEquals(4, s.getDuracionMax());
		assertEquals("Term", s.getIdTerminal());
	}

	@Test
	public void seSorteanLosTresEstados() throws Exception {
		StringBuilder nombres = new StringBuilder("listaJobs=J0");
		for (int i = 1; i < 60; i++)
			nombres.append("|J").append(i);
		Set<String> estados = new HashSet<String>();
		for (Jobs j : new PropertiesManager().cargarJobs(fichero(nombres + "\n")))
			estados.add(j.getJobStatus());
		assertEquals(new HashSet<String>(Arrays.asList("OK", "KO", "ABORTED")), estados);
	}

	@Test
	public void soloTrueExactoEsInfinito() throws Exception {
		// Uppercase TRUE is not the exact text, so main must end by itself after a single pass.
		Thread main = arrancar("peticiones", fichero("listaServicios=S:M:1:2:T\n"), "TRUE");
		main.join(5000);
		assertFalse(main.isAlive());
		assertEquals(1, esperar("[FIN] [OK]", 1, 5).size());
	}
}
