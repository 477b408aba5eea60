package es.quadevio.gnf.arquitectura.ELK.logGenerator;

import es.quadevio.gnf.arquitectura.ELK.logGenerator.beans.Jobs;
import es.quadevio.gnf.arquitectura.ELK.logGenerator.beans.Servicios;
import es.quadevio.gnf.arquitectura.ELK.logGenerator.utils.LanzadorJobs;
import es.quadevio.gnf.arquitectura.ELK.logGenerator.utils.LanzadorServicios;
import es.quadevio.gnf.arquitectura.ELK.logGenerator.utils.PropertiesManager;

import java.io.Serializable;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public  class logGenerator implements Serializable{


	private static final long serialVersionUID = -7064006968606887569L;
	private static final Log log = LogFactory.getLog(logGenerator.class);
	ArrayList<Servicios> servicios=null;

	/**
	 * Constructor
	 */
	public logGenerator() {

	}

	
	/**
	 * Main
	 * @param args modo ("peticiones", "jobs" u "ordenes"), fichero de properties y "true" para ejecucion infinita
	 */
	public static void main(String[] args) {
		PropertiesManager prop= new PropertiesManager();
		
		// Expects at least three arguments: mode, properties file and infinite flag; fewer throws
		// ArrayIndexOutOfBoundsException before any mode is checked.
		String infinito = args[2];
		boolean infinite=false;
		// Only the exact, case-sensitive string "true" turns on endless mode; anything else runs a
		// single pass.
		if ("true".compareTo(infinito)==0) 
			infinite=true;
		
		// The mode must match exactly; an unknown mode ends main without launching anything.
		if (args[0].compareTo("peticiones")==0)
		 {
		//Cargar los servicios:
		ArrayList<Servicios> servicios=prop.cargarServicios(args[1]);
		/**
		 * Activar/desactivar si queremos que sea infinito (muuuucho ojo) 
		 * El intervalo entre lanzamientos es aleatorio entre 0 y la duracion maxima definida en el Properties
		 */
		if (infinite==true && !servicios.isEmpty()) {
			//Bucle infinito 
		    while (true) { 
				
				// Each round walks the whole list again, so this never returns; stopping it
				// requires killing the process.
				Iterator<Servicios> iterator = servicios.iterator();  while
			      (iterator.hasNext()) {
					Servicios serv = iterator.next();
					//cada serv, que significa una pareja metodo-servicio, o lo que es lo mismo, a una linea de Servicio 
			    	
			    	for (int i = 0; i <serv.getNumeroPeticiones(); i++) {
			    				    		
			    		//Sacar el tiempo en ms
			    		int intervaloInicioRandom;
						try { 
							// The cast truncates before the multiplication, so waits are whole
							// seconds: with duracionMax 10 this gives 0, 1000, …, 9000 ms.
							intervaloInicioRandom = (int) (Math.random()*serv.getDuracionMax())*1000; //valor random entre el intervalo
							Thread.sleep(intervaloInicioRandom);
			    		} catch (InterruptedException ie) { 
			    			// An interrupted wait is only logged; the launch below still happens.
			    			log.error("No se ha podido cargar ningún servicio");
			    		}

						// Gives each launch a fresh request id, the hex MD5 of a random double
						// scaled by serialVersionUID.
						serv.setIdPeticion(logGenerator.md5(Double.toString(Math.random() * serialVersionUID)));   
				    	// One new thread per request; main never joins them, so launches overlap.
				    	LanzadorServicios lanzador = new LanzadorServicios(serv);
				    	lanzador.start();
			    	}
				  	
			    }// end Entrar en cada serv 
				
		    }//end Bucle infinito 
		    
		}
		
		else
		{
			Iterator<Servicios> iterator = servicios.iterator(); 
			
			while (iterator.hasNext()) {
				Servicios serv = iterator.next();
				//cada serv, que significa una pareja metodo-servicio, o lo que es lo mismo, a una linea de Servicio 
		    	for (int i = 0; i <serv.getNumeroPeticiones(); i++) {
		    	LanzadorServicios lanzador = new LanzadorServicios(serv);
		    	lanzador.start();	
				}
			}
		}
		 }
		else if (args[0].compareTo("jobs")==0)
		 {
		//Cargar los jobs:
		ArrayList<Jobs> jobs=prop.cargarJobs(args[1]); 
		/**
		 * Activar/desactivar si queremos que sea infinito (muuuucho ojo) 
		 * El intervalo entre lanzamientos es aleatorio entre 0 y 20 segundos
		 */
		 
		if (infinite==true && !jobs.isEmpty()) {
			//Bucle infinito 
		    while (true) { 
				
				Iterator<Jobs> iterator = jobs.iterator();  while
			      (iterator.hasNext()) {
					Jobs  job = iterator.next();
			    	
			    	{//Sacar el tiempo en ms
			    		
						try { 
							long intervaloInicioRandom;
							// Same whole-second truncation: 0 to 19000 ms in steps of 1000.
							intervaloInicioRandom = (long) (Math.random()*20)*1000; //valor random entre el intervalo
							Thread.sleep(intervaloInicioRandom);
			    		} catch (InterruptedException ie) { 
			    			log.error("No se ha podido cargar ningún servicio");
			    		}

						job.setId_peticion(logGenerator.md5(Double.toString(Math.random() * serialVersionUID)));   
						LanzadorJobs lanzador = new LanzadorJobs(job);
				    	lanzador.start();
			    	}
				  	
			    }// end Entrar en cada job 
				
		    }//end Bucle infinito 
		    
		}
		
		else
		{
			Iterator<Jobs> iterator = jobs.iterator(); 
			
			while (iterator.hasNext()) {
				Jobs job = iterator.next();
				//cada job se lanza 20 veces
		    	for (int i = 0; i <20; i++) {
		    	LanzadorJobs lanzador = new LanzadorJobs(job);
		    	lanzador.start();	
				}
			}
		}		
		 }
		else if (args[0].compareTo("ordenes")==0){
			
		 }
	
	}
	
	//without properties
	@SuppressWarnings("unused")
	private static ArrayList<Servicios> CargarServicios()
	{
		ArrayList<Servicios> lServ= null;
		try {
			lServ=new	ArrayList<Servicios>();
			
			Servicios servicio1= new Servicios();
			servicio1.setDuracionMax(10);
			servicio1.setNumeroPeticiones(10);
			servicio1.setIdPeticion("d1449f1f99b17a0fa397fecdad62b263");
			servicio1.setIdTerminal("56564132390f05bf5dd82a0f525a842c");
			servicio1.setNombreMetodo("MetodoA");
			servicio1.setNombreServicio("ServicioA");
			lServ.add(servicio1);
		} catch (Exception e) {
			
			log.error("No se ha podido cargar ningún servicio");
		}
		return lServ;
		
	}
	
	/**
	 * Returns null for null input or if MD5 is unavailable. Leading zeros are dropped by
	 * BigInteger, so the hex may be shorter than 32 characters.
	 */
	private static String md5(final String input)
	  {
	    if (input == null)
	    {
	      return null;
	    }

	    String md5 = null;

	    try
	    {

	      MessageDigest digest = MessageDigest.getInstance("MD5");

	      // Passing length() as a byte count holds here because the input is always a Double's
	      // string form, pure ASCII.
	      digest.update(input.getBytes(), 0, input.length());
	      md5 = new BigInteger(1, digest.digest()).toString(16);
	    }
	    catch (NoSuchAlgorithmException e)
	    {
	      e.printStackTrace();
	    }

	    return md5;
	  }
	
}
