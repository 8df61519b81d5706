/*
 * Resolves parameter references in a CTF model against its common parameters.
 * copyCommonParamtersIntoProductParameters turns the common key/value pairs into a map and passes
 * selected string fields of each product section present through CCTFUtils.replaceIfParameterized
 * with that map. It then rebuilds each section's own Params, with the resolved values followed by
 * the common entries. loadPropertyFileIntoCTF adds entries read from Properties to the common
 * parameters, so it must run before the copy step for those entries to take part in resolution.
 * All edits happen in place on the model passed in, which is also returned.
 */
package com.valmeto.cci.utils;

import com.valmeto.ctf.models.Agent;
import com.valmeto.ctf.models.CTF;
import com.valmeto.ctf.models.Domain;
import com.valmeto.ctf.models.Params;
import com.valmeto.ctf.models.Service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class ParamOverrider {
    /**
     * Builds the lookup map used for substitution and returns null when there is no common
     * section. Callers must pass null rather than a section whose Params is null, as
     * copyCommonParamtersIntoProductParameters does. With duplicate keys the later entry wins, so
     * [k=a, k=b] maps k to b.
     */
    private Map<String, String> listToMap(CTF.CommonParamters commonParameters) {
        if (commonParameters == null) {
            return null;
        }
        List<Params.Param> params = commonParameters.getParams().getParam();
        Map<String, String> resolverMap = new HashMap<String, String>();

        for (Params.Param eachParam : params) {
            resolverMap.put(eachParam.getKey(), eachParam.getValue());
        }
        return resolverMap;
    }

    /**
     * The result follows the map's key iteration order, which for a HashMap is not the order in
     * which the pairs were added.
     */
    private List<Params.Param> mapToList(Map<String, String> parameterMap) {
        List<Params.Param> newParams = new ArrayList<Params.Param>();
        for (String key : parameterMap.keySet()) {
            Params.Param temp = new Params.Param();
            temp.setKey(key);
            temp.setValue(parameterMap.get(key));
            newParams.add(temp);
        }
        return newParams;
    }

    /**
     * Merges a section's own params with the common ones. Own [a=x] with common [k=v] gives
     * [a=resolved x, k=v]. Own empty with common [k=v] gives a fresh list [k=v]. Own empty with no
     * common gives null, which clears the section's Params. Own [a=x] with no common gives
     * [a=resolved x]. Own entries keep their order and always come before common ones, and a key
     * present in both appears twice.
     */
    private Params interCTFParameterResolver(Params currentParams, CTF.CommonParamters commonParameters) throws Exception {
        Map<String, String> map = listToMap(commonParameters);
        Params consolidatedParams = new Params();
        if (currentParams == null || currentParams.getParam().isEmpty()) {
            if (map == null) {
                return null;
            } else {
                consolidatedParams.getParam().addAll(commonParameters.getParams().getParam());
                return consolidatedParams;
            }
        }
        List<Params.Param> paramList = currentParams.getParam();
        for (int i = 0; i < paramList.size(); i++) {
            // Resolved values are written back into the same Param objects, so the section's
            // original list changes too, not just the returned one.
            paramList.get(i).setValue(CCTFUtils.replaceIfParameterized(paramList.get(i).getValue(), map));
        }
        consolidatedParams.getParam().addAll(paramList);
        if (map != null) {
            // The common Param objects are added by reference, so every product section ends up
            // sharing them.
            consolidatedParams.getParam().addAll(commonParameters.getParams().getParam());
        }
        return consolidatedParams;
    }

    private CTF.Products.CCTF cctfParamOverrider(CTF.Products.CCTF cctf,
                                                 CTF.CommonParamters commonParameters) throws Exception {
        // The section's Params is replaced, and it becomes null when neither side has entries.
        cctf.setParams(interCTFParameterResolver(cctf.getParams(), commonParameters));
        return cctf;
    }

    private CTF.Products.CloudSecureAgent cloudParamOverrider(CTF.Products.CloudSecureAgent cloudSecureAgent,
                                                              CTF.CommonParamters commonParameters) throws Exception {
        Map<String, String> map = listToMap(commonParameters);
        List<Agent> newAgents = new ArrayList<Agent>();
        // Only the fields named here, on the agent section and on each agent, are substituted;
        // fields not listed keep their text.
        cloudSecureAgent.setPodURL(CCTFUtils.replaceIfParameterized(cloudSecureAgent.getPodURL(), map));
        cloudSecureAgent.setAdminUser(CCTFUtils.replaceIfParameterized(cloudSecureAgent.getAdminUser(), map));
        cloudSecureAgent.setAdminPassword(CCTFUtils.replaceIfParameterized(cloudSecureAgent.getAdminPassword(), map));
        for (Agent agent : cloudSecureAgent.getAgent()) {
            agent.setName(CCTFUtils.replaceIfParameterized(agent.getName(), map));
            agent.setGroupName(CCTFUtils.replaceIfParameterized(agent.getGroupName(), map));
            agent.setPassword(CCTFUtils.replaceIfParameterized(agent.getPassword(), map));
            agent.setUser(CCTFUtils.replaceIfParameterized(agent.getUser(), map));
            agent.setSshUser(CCTFUtils.replaceIfParameterized(agent.getSshUser(), map));
            agent.setSshHost(CCTFUtils.replaceIfParameterized(agent.getSshHost(), map));
            agent.setSshPassword(CCTFUtils.replaceIfParameterized(agent.getSshPassword(), map));
            agent.setDockerName(CCTFUtils.replaceIfParameterized(agent.getDockerName(), map));
            newAgents.add(agent);
        }
        // The list is refilled with the same agent objects in the same order, so the net change is
        // only the in-place edits made in the loop.
        cloudSecureAgent.getAgent().clear();
        cloudSecureAgent.getAgent().addAll(newAgents);

        cloudSecureAgent.setParams(interCTFParameterResolver(cloudSecureAgent.getParams(), commonParameters));
        return cloudSecureAgent;
    }

    private CTF.Products.BDM bdmParamOverrider(CTF.Products.BDM bdm,
                                               CTF.CommonParamters commonParameters) throws Exception {
        Map<String, String> map = listToMap(commonParameters);
        List<Domain> newDomains = new ArrayList<Domain>();
        // The domain name, host:port, user and password are substituted, and then each service
        // name in that domain. The PC overrider below does the same work on its own domain list.
        for (Domain domain : bdm.getDomain()) {
            domain.setName(CCTFUtils.replaceIfParameterized(domain.getName(), map));
            domain.setHostPort(CCTFUtils.replaceIfParameterized(domain.getHostPort(), map));
            domain.setUser(CCTFUtils.replaceIfParameterized(domain.getUser(), map));
            domain.setPass(CCTFUtils.replaceIfParameterized(domain.getPass(), map));
            List<Domain.Service> newServices = new ArrayList<Domain.Service>();
            for (Domain.Service service : domain.getService()) {
                service.setName(CCTFUtils.replaceIfParameterized(service.getName(), map));
                newServices.add(service);
            }
            domain.getService().clear();
            domain.getService().addAll(newServices);
            newDomains.add(domain);
        }
        bdm.getDomain().clear();
        bdm.getDomain().addAll(newDomains);

        bdm.setParams(interCTFParameterResolver(bdm.getParams(), commonParameters));
        return bdm;
    }

    private CTF.Products.PC pcParamOverrider(CTF.Products.PC pc,
                                             CTF.CommonParamters commonParameters) throws Exception {
        Map<String, String> map = listToMap(commonParameters);
        List<Domain> newDomains = new ArrayList<Domain>();
        for (Domain domain : pc.getDomain()) {
            domain.setName(CCTFUtils.replaceIfParameterized(domain.getName(), map));
            domain.setHostPort(CCTFUtils.replaceIfParameterized(domain.getHostPort(), map));
            domain.setUser(CCTFUtils.replaceIfParameterized(domain.getUser(), map));
            domain.setPass(CCTFUtils.replaceIfParameterized(domain.getPass(), map));
            List<Domain.Service> newServices = new ArrayList<Domain.Service>();
            for (Domain.Service service : domain.getService()) {
                service.setName(CCTFUtils.replaceIfParameterized(service.getName(), map));
                newServices.add(service);
            }
            domain.getService().clear();
            domain.getService().addAll(newServices);
            newDomains.add(domain);
        }
        pc.getDomain().clear();
        pc.getDomain().addAll(newDomains);
        pc.setParams(interCTFParameterResolver(pc.getParams(), commonParameters));
        return pc;
    }

    private CTF.Products.CCIService cciServiceParamOverrider(CTF.Products.CCIService cciService, CTF.CommonParamters commonParameters) throws Exception {
        Map<String, String> map = listToMap(commonParameters);
        List<Service> newServices = new ArrayList<Service>();
        // For each service, only the pod URL and the remote URL are substituted.
        for (Service service : cciService.getService()) {
            service.setPodURL(CCTFUtils.replaceIfParameterized(service.getPodURL(), map));
            service.setRemoteURL(CCTFUtils.replaceIfParameterized(service.getRemoteURL(), map));
            newServices.add(service);
        }
        cciService.getService().clear();
        cciService.getService().addAll(newServices);
        cciService.setParams(interCTFParameterResolver(cciService.getParams(), commonParameters));
        return cciService;
    }

    public static CTF copyCommonParamtersIntoProductParameters(CTF ctfModel) throws Exception {
        ParamOverrider paramOverrider = new ParamOverrider();
        CTF.CommonParamters commonParameters = ctfModel.getCommonParamters();
        CTF.Products.CCTF cctf;
        CTF.Products.CloudSecureAgent cloudSecureAgent;
        CTF.Products.BDM bdm;
        CTF.Products.PC pc;
        CTF.Products.CCIService cciService;

        // Common parameters that are present but empty count as absent. Nulling the local makes
        // listToMap return null, so no common entries are appended to any section, just as when
        // the tag is missing. The model's own common section is left untouched.
        if (commonParameters == null || commonParameters.getParams() == null || commonParameters.getParams().getParam().isEmpty()) {
            CCTFUtils.logger.info("No parameters under Common Parameter tag");
            if (commonParameters != null) {
                commonParameters = null;
            }
        }
        // After this method the CCTF section always exists. If it is missing, an empty one is
        // created and given the common params, whereas the other sections are processed only when
        // they already exist.
        cctf = ctfModel.getProducts().getCCTF();
        if (cctf != null) {
            ctfModel.getProducts().setCCTF(paramOverrider.cctfParamOverrider(cctf, commonParameters));
        } else {
            CCTFUtils.logger.info("No CCTF details in CTF-Model. Creating new CCTF object");
            ctfModel.getProducts().setCCTF(paramOverrider.cctfParamOverrider(new CTF.Products.CCTF(), commonParameters));
        }

        cloudSecureAgent = ctfModel.getProducts().getCloudSecureAgent();
        if (cloudSecureAgent != null) {
            ctfModel.getProducts().setCloudSecureAgent(paramOverrider.cloudParamOverrider(cloudSecureAgent, commonParameters));
        } else {
            CCTFUtils.logger.info("No Cloud details in CTF-Model");
        }
        bdm = ctfModel.getProducts().getBDM();
        if (bdm != null) {
            ctfModel.getProducts().setBDM(paramOverrider.bdmParamOverrider(bdm, commonParameters));
        } else {
            CCTFUtils.logger.info("No BDM details in CTF-Model");
        }

        pc = ctfModel.getProducts().getPC();
        if (pc != null) {
            ctfModel.getProducts().setPC(paramOverrider.pcParamOverrider(pc, commonParameters));
        } else {
            CCTFUtils.logger.info("No PC details in CTF-Model");
        }

        cciService = ctfModel.getProducts().getCCIService();
        if (cciService != null) {
            ctfModel.getProducts().setCCIService(paramOverrider.cciServiceParamOverrider(cciService, commonParameters));
        } else {
            CCTFUtils.logger.info("No CCI-Service details in CTF-Model");
        }
        return ctfModel;
    }

    public static CTF loadPropertyFileIntoCTF(CTF ctfModel, Properties properties) throws Exception {
        CTF.CommonParamters commonParameters = new CTF.CommonParamters();
        List<Params.Param> paramList = new ArrayList<Params.Param>();
        // stringPropertyNames also returns keys from the Properties defaults, and its set has no
        // fixed order, so the appended entries come in no fixed order.
        Set<String> keys = properties.stringPropertyNames();
        for (String key : keys) {
            Params.Param param = new Params.Param();
            param.setKey(key);
            param.setValue(properties.getProperty(key));
            paramList.add(param);
        }
        Params params = new Params();
        // The existing common Params object is reused, and the property entries are appended after
        // its current entries. Because listToMap lets the later key win, a key in both places,
        // such as existing host=a and property host=b, resolves to b.
        if (ctfModel.getCommonParamters() != null) {
            params = ctfModel.getCommonParamters().getParams();
        }
        if (params == null) {
            params = new Params();
        }
        // With no properties the model is returned unchanged. Otherwise a new common section
        // wrapping the extended Params replaces the old one.
        if (!paramList.isEmpty()) {
            params.getParam().addAll(paramList);
            commonParameters.setParams(params);
            ctfModel.setCommonParamters(commonParameters);
            CCTFUtils.logger.info("Property File contents have been truncated & loaded into Common Parameters");
        }
        return ctfModel;
    }
}
