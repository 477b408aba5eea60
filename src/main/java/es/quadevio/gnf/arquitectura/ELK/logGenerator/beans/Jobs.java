/*
 * Plain mutable holder for one job's name, status, finish date and request id, all kept as
 * strings; the setters store whatever they get, with no checks or conversion.
 */
package es.quadevio.gnf.arquitectura.ELK.logGenerator.beans;

/**
 * One instance per job name in the configuration. In endless mode id_peticion is overwritten
 * before every launch of that same instance.
 */
public class Jobs {
	
	String jobName;
	/**
	 * Loaded jobs carry OK, KO or ABORTED here, which seSorteanLosTresEstados checks over sixty
	 * names.
	 */
	String jobStatus;
	String jobFinishDate;
	String id_peticion;
	
	public String getJobName() {
		return jobName;
	}
	public void setJobName(String jobName) {
		this.jobName = jobName;
	}
	public String getJobStatus() {
		return jobStatus;
	}
	public void setJobStatus(String jobStatus) {
		this.jobStatus = jobStatus;
	}
	public String getJobFinishDate() {
		return jobFinishDate;
	}
	public void setJobFinishDate(String jobFinishDate) {
		this.jobFinishDate = jobFinishDate;
	}
	public String getId_peticion() {
		return id_peticion;
	}
	public void setId_peticion(String id_peticion) {
		this.id_peticion = id_peticion;
	}
	
}
