/*
 * Plain mutable holder for one service-method entry read from the properties list; the same
 * instance is handed to every thread launched for that entry, so its fields can change while those
 * threads run.
 */
package es.quadevio.gnf.arquitectura.ELK.logGenerator.beans;

public class Servicios {
	
	String nombreServicio;
	String nombreMetodo;
	/**
	 * Number of threads started for this entry in each pass.
	 */
	int numeroPeticiones;
	/**
	 * Upper bound in whole seconds; callers scale a random fraction of it to milliseconds.
	 */
	int duracionMax;
	String idTerminal;
	String idPeticion;
	
	public String getNombreServicio() {
		return nombreServicio;
	}
	public void setNombreServicio(String nombreServicio) {
		this.nombreServicio = nombreServicio;
	}
	public String getNombreMetodo() {
		return nombreMetodo;
	}
	public void setNombreMetodo(String nombreMetodo) {
		this.nombreMetodo = nombreMetodo;
	}
	public int getNumeroPeticiones() {
		return numeroPeticiones;
	}
	public void setNumeroPeticiones(int numeroPeticiones) {
		this.numeroPeticiones = numeroPeticiones;
	}
	public int getDuracionMax() {
		return duracionMax;
	}
	public void setDuracionMax(int duracionMax) {
		this.duracionMax = duracionMax;
	}
	public String getIdTerminal() {
		return idTerminal;
	}
	public void setIdTerminal(String idTerminal) {
		this.idTerminal = idTerminal;
	}
	public String getIdPeticion() {
		return idPeticion;
	}
	public void setIdPeticion(String idPeticion) {
		this.idPeticion = idPeticion;
	}
	
}
