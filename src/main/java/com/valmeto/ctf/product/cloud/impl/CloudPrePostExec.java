/*
 * Supplies product-level parameters for cloud secure agent runs. getProductParam reads the
 * CloudSecureAgent configuration, checks the pod URL and the default agent's credentials, and
 * copies any configured params into a new Params. Any failure is logged and rethrown as a
 * RuntimeException, while init and deinit do nothing.
 */
package com.valmeto.ctf.product.cloud.impl;

import com.valmeto.cci.utils.CCTFConf;
import com.valmeto.cci.utils.CCTFUtils;
import com.valmeto.ctf.models.Agent;
import com.valmeto.ctf.models.CTF;
import com.valmeto.ctf.models.Params;
import com.valmeto.ctf.product.PrePostProductExe;

public class CloudPrePostExec extends PrePostProductExe {

    /**
     * A missing section throws a checked Exception and a blank pod URL throws RuntimeException,
     * and getProductParam catches both.
     */
    private CTF.Products.CloudSecureAgent getCloudConf() throws Exception {
        CCTFConf utils = CCTFUtils.getConf();

        CTF.Products.CloudSecureAgent cloudConfig = utils.getCtfModel().getProducts().getCloudSecureAgent();
        if (cloudConfig == null) {
            throw new Exception("Missing CloudSecureAgent configuration in CTF Config file.");
        }
        String podbaseURL = cloudConfig.getPodURL();
        if (podbaseURL == null || podbaseURL.trim().isEmpty())
            throw new RuntimeException("[podbaseURL] is missing or empty.");
        return cloudConfig;
    }

    /**
     * Same selection rule as CloudCTFRead.populateAgentInfo: the first agent whose isDefault is
     * true, otherwise the first agent in the list, which must have a non-blank user and password.
     */
    private Agent getAgent(CTF.Products.CloudSecureAgent service) throws Exception {
        Agent agent = null;
        if (service.getAgent() == null || service.getAgent().size() <= 0) {
            throw new RuntimeException("Missing Agent configuration block part of CloudSecureAgent in CTF Config file.");
        }
        agent = service.getAgent().get(0);
        for (Agent serv : service.getAgent()) {
            if (serv.isDefault() == null) continue;
            if (serv.isDefault()) {
                agent = serv;
                break;
            }
        }
        if (agent.getUser() == null || agent.getUser().trim().isEmpty())
            throw new RuntimeException("Default Agent [userName] is missing or empty.");
        if (agent.getPassword() == null || agent.getPassword().trim().isEmpty())
            throw new RuntimeException("Default Agent [Password] is missing or empty.");
        return agent;
    }

    @Override
    public void init() throws Exception {
    }

    @Override
    public void deinit() throws Exception {
    }

    @Override
    public Params getProductParam() {
        Params pa = new Params();
        try {
            CTF.Products.CloudSecureAgent service = getCloudConf();
            // validates the agent configuration
            getAgent(service);
            // An absent or empty param list yields an empty Params rather than an error.
            if (service.getParams() != null &&
                    service.getParams().getParam() != null &&
                    !service.getParams().getParam().isEmpty()) {
                pa.getParam().addAll(service.getParams().getParam());
            }

        } catch (Exception e) {
            // The exception message is appended with no separator, and the rethrow keeps the
            // original exception as its cause.
            CCTFUtils.logger.warn(new StringBuilder("Exception while returning individual product paramters").append(e.getMessage()).toString());
            throw new RuntimeException(e.getMessage(), e);
        }
        return pa;
    }

}
