/*
 * Runs one simulated service call on its own thread. It tags the log context with a random user,
 * the entry's terminal and the request id, logs a start line, sleeps a random time under the
 * entry's maximum, then logs an end line with the measured milliseconds.
 */
package es.quadevio.gnf.arquitectura.ELK.logGenerator.utils;

import es.quadevio.gnf.arquitectura.ELK.logGenerator.beans.Servicios;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.MDC;

public class LanzadorServicios extends Thread {
	

	private static final Log log = LogFactory.getLog(LanzadorServicios.class);
	
	Servicios serv = null;
	// Taken when the thread is created: main gives the shared entry a new id for the next launch.
	String idPeticion = null;
	
	
	public LanzadorServicios(Servicios servicio){
		
		 setServ(servicio);
		 idPeticion = servicio.getIdPeticion();
	}



	public Servicios getServ() {
		return serv;
	}


	public void setServ(Servicios serv) {
		this.serv = serv;
	}


	public void run() {
			
		// Ranges from 0 to 99; for example, 0.427 gives DummyUser42.
		int rand = (int) (Math.random()*100);
		
		String username = "[DummyUser"+(rand)+"]";
		MDC.put("username",username );
		MDC.put("idTerminal","[" +serv.getIdTerminal() + "]" );
		MDC.put("idPeticion", "[" +idPeticion + "]");
	
		log.debug("[INICIO] [Servicio: "+serv.getNombreServicio() + "] [Metodo: " + serv.getNombreMetodo() + "]");
		
		long start = System.currentTimeMillis();
		// The cast comes before the multiply, so the wait is truncated to whole seconds: with
		// duracionMax 10 and random 0.37, (int)3.7 is 3, giving 3000 ms; a maximum of 0 or 1
		// always gives 0.
		int duracion = (int) (Math.random()*serv.getDuracionMax())*1000; //segundos aleatorios por debajo de la duracion maxima, en ms
		try {
			Thread.sleep(duracion);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		long end = System.currentTimeMillis();
		// This is measured wall time, so it can differ slightly from duracion.
		long tiempoPeticion = end-start; 
		log.info("[FIN] [OK] " + "[Servicio: " + serv.getNombreServicio() + "] "
		+ "[Metodo: " + serv.getNombreMetodo() + "] " 
		+ "[Tiempo_peticion: " + tiempoPeticion + " ms]");
		
	}//end run


}
