/*
 * Holds one import-zip task result as five strings. JAXB reads them straight from the fields and
 * writes each as an XML attribute.
 */
package com.valmeto.ctf.testng;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/** One task result of an import-zip suite, written as a test_result element **/
@XmlAccessorType(XmlAccessType.FIELD)
class ImportZipCustomTestResult {

	/**
	 * The attribute names differ from the field names: taskName becomes name, timetaken becomes
	 * time, clazz becomes class. The last cannot be a field name, since class is a Java keyword.
	 */
	@XmlAttribute(name = "name")
	String taskName;
	@XmlAttribute(name = "product")
	String productName;
	/**
	 * Kept as text, so the caller decides the time's format.
	 */
	@XmlAttribute(name = "time")
	String timetaken;
	@XmlAttribute(name = "status")
	String status;
	@XmlAttribute(name = "class")
	String clazz;

	/**
	 * JAXB needs a no-argument constructor to build the object when reading XML back.
	 */
	public ImportZipCustomTestResult() {
	}

	public ImportZipCustomTestResult(String taskName, String productName, String timetaken, String status,
			String clazz) {
		this.taskName = taskName;
		this.productName = productName;
		this.timetaken = timetaken;
		this.status = status;
		this.clazz = clazz;
	}

	public String getTaskName() {
		return taskName;
	}

	public String getProductName() {
		return productName;
	}

	public String getTimetaken() {
		return timetaken;
	}

	public String getStatus() {
		return status;
	}

	public String getClazz() {
		return clazz;
	}

}
