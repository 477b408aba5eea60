package es.quadevio.gnf.arquitectura.ELK.logGenerator.utils;

import es.quadevio.gnf.arquitectura.ELK.logGenerator.beans.Jobs;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.MDC;

/**
 * Thread that simulates one job run and logs its end line.
 */
public class LanzadorJobs extends Thread {
	

	private static final Log log = LogFactory.getLog(LanzadorJobs.class);
	
	Jobs jobs = null;
	// Taken when the thread is created: main gives the shared job a new id for the next launch.
	String id_peticion = null;
	
	
	public LanzadorJobs(final Jobs j) {
		 setJobs(j);
		 id_peticion = j.getId_peticion();
	}

	public Jobs getJobs() {
		return jobs;
	}
	public void setJobs(final Jobs j) {
		 jobs=j;
	}
		
	public void run() {
		// MDC is thread-local, so this id tags only the log lines written by this thread.
		MDC.put("idPeticion", "[" + id_peticion + "]");
		// Whole seconds from 0 to 19, as milliseconds: 0 to 19000.
		int duracion = (int) (Math.random()*20)*1000; //segundos aleatorios entre 0 y 19, en ms
		try {
			Thread.sleep(duracion);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		log.info("[FIN] " + "[jobName: " + jobs.getJobName() + "] "
		+ "[jobStatus: " + jobs.getJobStatus() + "] "
		+ "[jobFinishDate: " + jobs.getJobFinishDate() + "]");
		
	}//end run


}
