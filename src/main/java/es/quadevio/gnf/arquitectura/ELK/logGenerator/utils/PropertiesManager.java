/*
 * Reads a properties file and turns its listaServicios or listaJobs value into lists of Servicios
 * or Jobs beans for the generator. Both loaders share one Properties object, so a second load
 * merges its keys into the first. On any failure they log the error and return the list built so
 * far, which is not null but may be empty or partial.
 */
package es.quadevio.gnf.arquitectura.ELK.logGenerator.utils;

import es.quadevio.gnf.arquitectura.ELK.logGenerator.beans.Jobs;
import es.quadevio.gnf.arquitectura.ELK.logGenerator.beans.Servicios;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PropertiesManager implements Serializable {

	private static final long serialVersionUID = 6036367620273165362L;
	private static final Log log = LogFactory.getLog(PropertiesManager.class);
	
	Properties prop = new Properties();
	
	/**
	 * Carga la lista de servicios desde el fichero de properties
	 */
	public ArrayList<Servicios> cargarServicios(final String fileName) {
		ArrayList<Servicios> listaServ = null;
		String servicio;
		String[] listaServicios;
		String[] elementosServicio;
	
		try {
			listaServ = new ArrayList<Servicios>();
			// The try-with-resources block closes the stream even when load throws.
			try (FileInputStream in = new FileInputStream(fileName)) {
				prop.load(in);
			}
			// A missing key yields null, and the split below then throws; that error is caught as
			// a general error and leaves the list empty.
			servicio = prop.getProperty("listaServicios");
			// [servicio:metodo:numPeticiones:duracionMax:id_terminal|...]
			listaServicios = servicio.split("\\|");
			for (int i = 0; i < listaServicios.length; i++) {
				// Descomponer un serv en sus elementos
				elementosServicio = listaServicios[i].split("\\:");
				Servicios s = new Servicios();
				// Each entry needs five colon-separated parts. Fewer parts throw
				// ArrayIndexOutOfBoundsException, and a non-numeric count or duration throws
				// NumberFormatException; either one ends the loop with the entries read so far.
				// For example, S1:m1:5:10:T9 gives 5 requests of at most 10 seconds each.
				s.setNombreServicio(elementosServicio[0]);
				s.setNombreMetodo(elementosServicio[1]);
				s.setNumeroPeticiones(Integer.parseInt(elementosServicio[2]));
				s.setDuracionMax(Integer.parseInt(elementosServicio[3]));
				s.setIdTerminal(elementosServicio[4]);
				// The id stays empty unless the infinite loop in main replaces it before each
				// launch.
				s.setIdPeticion("");
				listaServ.add(s);
			}
		} catch (FileNotFoundException nf) {
			log.error("[Constructor] No se encuentra archivo de properties"
					+ nf);
			String userDir = System.getProperty("user.dir");
			System.out.println("Directorio" + userDir);
			nf.printStackTrace();
		} catch (Exception e) {
			log.error("[Constructor] Error en la recuperaciÃ³n del archivo de properties"
					+ e);
			e.printStackTrace();
		} 
		return listaServ;
	}

	/**
	 * Carga la lista de jobs desde el fichero de properties
	 */
	public ArrayList<Jobs> cargarJobs(final String filename) {
		ArrayList<Jobs> listaJOBS = null;
		String jobs;
		String[] listaJobs;
		Jobs j;
	
		try {
			listaJOBS = new ArrayList<Jobs>();
			try (FileInputStream in = new FileInputStream(filename)) {
				prop.load(in);
			}
		
			jobs = prop.getProperty("listaJobs");
			// [jobName|jobName|...]
			listaJobs = jobs.split("\\|");
			for (int i = 0; i < listaJobs.length; i++) {
				j = new Jobs();
				j.setJobName(listaJobs[i]);
				// Status and date are fixed at load time, so every launch of a job logs the same
				// values.
				j.setJobStatus(randomJobStatus());
				j.setJobFinishDate(randomJobFinishDate());
				listaJOBS.add(j);
			}
		} catch (FileNotFoundException nf) {
			log.error("[Constructor] No se encuentra archivo de properties"
					+ nf);
			String userDir = System.getProperty("user.dir");
			System.out.println("Directorio" + userDir);
			nf.printStackTrace();
		} catch (Exception e) {
			log.error("[Constructor] Error en la recuperaciÃ³n del archivo de properties"
					+ e);
			e.printStackTrace();
		} 
		return listaJOBS;
	}

	private String randomJobFinishDate() {
		return "2015-11-20 14:30:01";
	}

	private String randomJobStatus() {
		double random;
		double maxElems = 3;
		int indice;
		String[] listaEstados={"OK","KO","ABORTED"};
		
		random = Math.random();
		// Math.random is below 1, so indice is 0, 1 or 2; for example, 0.5 gives 1, which is KO.
		indice = (int)(random * maxElems);
		
		return listaEstados[indice];
	}
	
	
}
