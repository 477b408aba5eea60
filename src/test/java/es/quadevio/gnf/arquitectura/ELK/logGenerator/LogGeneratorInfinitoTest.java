/*
 * Starts main in endless mode for each mode, then waits with a time limit for enough start or
 * finish events to show that launches repeat and each gets its own request id in the MDC.
 */
package es.quadevio.gnf.arquitectura.ELK.logGenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.spi.LoggingEvent;
import org.junit.Test;

/**
 * Endless mode of both modes. Its threads never stop, so surefire runs this class in a JVM of its
 * own, and each test looks only at the events of its own entry.
 */
public class LogGeneratorInfinitoTest extends PruebaLog {

	/**
	 * Accepts one to 32 lowercase hex digits inside brackets, the form idPeticion must take in the
	 * MDC.
	 */
	private static final String MD5 = "\\[[0-9a-f]{1,32}\\]";

	@Test
	public void peticionesInfinito() throws Exception {
		arrancar("peticiones", fichero("listaServicios=SrvInf:MetInf:2:5:TermInf\n"), "true");
		// The entry asks for 2 requests per pass, so 4 finish events need at least a second pass.
		List<LoggingEvent> fin = esperar("[FIN] [OK] [Servicio: SrvInf]", 4, 60);
		assertTrue(fin.size() >= 4);
		Set<Object> ids = new HashSet<Object>();
		for (LoggingEvent e : fin) {
			assertTrue(String.valueOf(e.getMDC("idPeticion")).matches(MD5));
			ids.add(e.getMDC("idPeticion"));
		}
		// More than one distinct id shows the id changes between launches instead of staying
		// fixed.
		assertTrue(ids.size() > 1);
	}

	@Test
	public void lanzamientosSeguidosCadaUnoConSuId() throws Exception {
		// duracionMax 1 launches the eight back to back; the second entry then keeps main
		// waiting.
		arrancar("peticiones", fichero("listaServicios=SrvSeguido:Met:8:1:T|SrvLento:Met:1:1000:T\n"), "true");
		List<LoggingEvent> inicio = esperar("[INICIO] [Servicio: SrvSeguido]", 8, 30);
		assertTrue(inicio.size() >= 8);
		Set<Object> ids = new HashSet<Object>();
		for (LoggingEvent e : inicio)
			ids.add(e.getMDC("idPeticion"));
		// Equal sizes mean no two launches shared an id, since a repeat would shrink the set.
		assertEquals(inicio.size(), ids.size());
	}

	@Test
	public void jobsInfinito() throws Exception {
		arrancar("jobs", fichero("listaJobs=JobInf\n"), "true");
		List<LoggingEvent> fin = esperar("[FIN] [jobName: JobInf]", 1, 60);
		assertTrue(fin.size() >= 1);
		assertTrue(String.valueOf(fin.get(0).getMDC("idPeticion")).matches(MD5));
	}
}
