/*
 * Binds the root XML element CTF to a tree of nested classes: common parameters, a product
 * section, one JUnit suite and the TestNG suites. JAXB fills the annotated fields directly and
 * never goes through the getters or setters, so a renamed accessor does not change the XML but a
 * renamed field without an explicit element name does. Each nested class is built top-down, and
 * each list is created lazily on first read.
 */
package com.valmeto.ctf.models;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access binds fields rather than properties, and propOrder fixes the order in which the
 * four child elements are written when marshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"commonParamters", "products", "jUnitSuite", "testNGSuites"})
@XmlRootElement(name = "CTF")
public class CTF {

    // required only marks the element as mandatory in a generated schema; without schema
    // validation, an input lacking CommonParamters unmarshals with this field left null.
    @XmlElement(name = "CommonParamters", required = true)
    protected CommonParamters commonParamters;
    @XmlElement(name = "Products", required = true)
    protected Products products;
    @XmlElement(name = "JUnitSuite", required = true)
    protected JUnitSuite jUnitSuite;
    @XmlElement(name = "TestNGSuites", required = true)
    protected TestNGSuites testNGSuites;

    // Returns null when the element was absent, so callers must check before calling getParams().
    public CommonParamters getCommonParamters() {
        return commonParamters;
    }

    public void setCommonParamters(CommonParamters value) {
        this.commonParamters = value;
    }

    public Products getProducts() {
        return products;
    }

    public void setProducts(Products value) {
        this.products = value;
    }

    public JUnitSuite getJUnitSuite() {
        return jUnitSuite;
    }

    public void setJUnitSuite(JUnitSuite value) {
        this.jUnitSuite = value;
    }

    public TestNGSuites getTestNGSuites() {
        return testNGSuites;
    }

    public void setTestNGSuites(TestNGSuites value) {
        this.testNGSuites = value;
    }

    // Wraps exactly one Params element, which carries the settings shared by every product.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"params"})
    public static class CommonParamters {

        @XmlElement(name = "Params", required = true)
        protected Params params;

        public Params getParams() {
            return params;
        }

        public void setParams(Params value) {
            this.params = value;
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"test"})
    public static class JUnitSuite {

        // No name is given, so the element name defaults to the field name "test" in lower case,
        // unlike the capitalised names used elsewhere in this tree.
        @XmlElement(required = true)
        protected List<Test> test;
        // An attribute on JUnitSuite; it stays null when the attribute is missing from the XML.
        @XmlAttribute(name = "resultLocation")
        protected String resultLocation;

        // Creates the list on first call and returns that same live instance afterwards. There is
        // no setter, so callers add tests through the returned list, and JAXB fills it the same
        // way on unmarshal.
        public List<Test> getTest() {
            if (test == null) {
                test = new ArrayList<Test>();
            }
            return this.test;
        }

        public String getResultLocation() {
            return resultLocation;
        }

        public void setResultLocation(String value) {
            this.resultLocation = value;
        }

        // One JUnit test entry, identified only by its name attribute.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Test {

            @XmlAttribute(name = "name")
            protected String name;

            public String getName() {
                return name;
            }

            public void setName(String value) {
                this.name = value;
            }

        }

    }

    // Groups the five product sections; propOrder makes CloudSecureAgent come first and CCIService
    // last when written out.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"cloudSecureAgent", "pc", "bdm", "cctf", "cciService"})
    public static class Products {

        @XmlElement(name = "CloudSecureAgent", required = true)
        protected CloudSecureAgent cloudSecureAgent;
        @XmlElement(name = "PC", required = true)
        protected PC pc;
        @XmlElement(name = "BDM", required = true)
        protected BDM bdm;
        @XmlElement(name = "CCTF", required = true)
        protected CCTF cctf;
        @XmlElement(name = "CCIService", required = true)
        protected CCIService cciService;

        public CloudSecureAgent getCloudSecureAgent() {
            return cloudSecureAgent;
        }

        public void setCloudSecureAgent(CloudSecureAgent value) {
            this.cloudSecureAgent = value;
        }

        public PC getPC() {
            return pc;
        }

        public void setPC(PC value) {
            this.pc = value;
        }

        public BDM getBDM() {
            return bdm;
        }

        public void setBDM(BDM value) {
            this.bdm = value;
        }

        public CCTF getCCTF() {
            return cctf;
        }

        public void setCCTF(CCTF value) {
            this.cctf = value;
        }


		// Plain accessor pair for the CCIService section; returns null when that element is
		// absent.
		public CCIService getCCIService() {
			return cciService;
		}

		public void setCCIService(CCIService cciService) {
			this.cciService = cciService;
		}

        // A list of Domain elements followed by one Params, the same shape as PC.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {"domain", "params"})
        public static class BDM {

            @XmlElement(name = "Domain", required = true)
            protected List<Domain> domain;
            @XmlElement(name = "Params", required = true)
            protected Params params;

            // Lazily created live list with no setter, so domains are added through the returned
            // list.
            public List<Domain> getDomain() {
                if (domain == null) {
                    domain = new ArrayList<Domain>();
                }
                return this.domain;
            }

            public Params getParams() {
                return params;
            }

            public void setParams(Params value) {
                this.params = value;
            }

        }
        
        // Service here resolves to the top-level com.valmeto.ctf.models.Service, not
        // Domain.Service, because neither CTF nor Products declares a nested Service.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {"service","params"})
        public static class CCIService {
        
		        // Repeated Service elements, each a top-level Service carrying podURL, remoteURL
		        // and default attributes.
		        @XmlElement(name = "Service", required = true)
		        protected List<Service> service;
		        @XmlElement(name = "Params", required = true)
		        protected Params params;
		
		        // Same lazy-creation rule as the other lists: callers add through the returned
		        // list, never through a setter.
		        public List<Service> getService() {
		            if (service == null) {
		                service = new ArrayList<Service>();
	            }
	            return this.service;
	        }
	
	        public Params getParams() {
	            return params;
	        }
	
	        public void setParams(Params value) {
	            this.params = value;
	        }
        }

        // Holds only a Params element, with no domains or services.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {"params"})
        public static class CCTF {

            @XmlElement(name = "Params", required = true)
            protected Params params;

            public Params getParams() {
                return params;
            }

            public void setParams(Params value) {
                this.params = value;
            }

        }

        // Agent entries and a Params element, plus three attributes read as plain strings.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {"agent", "params"})
        public static class CloudSecureAgent {

            // With no name given, each entry is read from and written to an element named "agent".
            @XmlElement(required = true)
            protected List<Agent> agent;
            
            @XmlElement(name = "Params", required = true)
            protected Params params;
            
            @XmlAttribute(name = "podURL")
            protected String podURL;
            
            @XmlAttribute(name = "adminUser")
            protected String adminUser;
            
            @XmlAttribute(name = "adminPassword")
            protected String adminPassword;

            // Creates an empty list when none is set yet, so it never returns null.
            public List<Agent> getAgent() {
                if (agent == null) {
                    agent = new ArrayList<Agent>();
                }
                return this.agent;
            }
            
            // Replaces the whole list. If null is passed, the next getAgent() call starts a fresh
            // empty list.
            public void setAgent(List<Agent> agent) {
				this.agent = agent;
			}
            
            public Params getParams() {
                return params;
            }

            public void setParams(Params value) {
                this.params = value;
            }
            
            public String getPodURL() {
                return podURL;
            }
            
            public void setPodURL(String value) {
                this.podURL = value;
            }
            
            public String getAdminUser() {
                return adminUser;
            }
            
            public void setAdminUser(String adminUser) {
				this.adminUser = adminUser;
			}

			public String getAdminPassword() {
				return adminPassword;
			}

			public void setAdminPassword(String adminPassword) {
				this.adminPassword = adminPassword;
			}

        }

        // Same shape as BDM: Domain elements followed by one Params.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {"domain", "params"})
        public static class PC {

            @XmlElement(name = "Domain", required = true)
            protected List<Domain> domain;
            @XmlElement(name = "Params", required = true)
            protected Params params;

            public List<Domain> getDomain() {
                if (domain == null) {
                    domain = new ArrayList<Domain>();
                }
                return this.domain;
            }

            public Params getParams() {
                return params;
            }

            public void setParams(Params value) {
                this.params = value;
            }

        }

    }

    // Repeated Suite elements plus a resultLocation attribute, mirroring JUnitSuite but with
    // elements named "Suite".
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"suite"})
    public static class TestNGSuites {

        @XmlElement(name = "Suite", required = true)
        protected List<Suite> suite;
        @XmlAttribute(name = "resultLocation")
        protected String resultLocation;

        // Lazily created live list; suites are added through the returned reference.
        public List<Suite> getSuite() {
            if (suite == null) {
                suite = new ArrayList<Suite>();
            }
            return this.suite;
        }

        public String getResultLocation() {
            return resultLocation;
        }

        public void setResultLocation(String value) {
            this.resultLocation = value;
        }

    }

}
