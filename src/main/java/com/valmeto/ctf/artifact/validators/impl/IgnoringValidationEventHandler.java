package com.valmeto.ctf.artifact.validators.impl;

import javax.xml.bind.ValidationEvent;
import javax.xml.bind.ValidationEventHandler;

//Our own ValidationEventHandler Class which ignores all the events from the parser(or marshaller)
class IgnoringValidationEventHandler implements ValidationEventHandler {
    /**
     * Returning true tells JAXB to continue past every validation event.
     */
    @Override
    public boolean handleEvent(ValidationEvent event) {return true; }
  }
