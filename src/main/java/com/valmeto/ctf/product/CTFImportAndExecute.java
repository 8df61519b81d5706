/*
 * Abstract contract for Functionality.CLOUDIMPORTANDEXECUTE; one call yields a list of Results
 * rather than one.
 */
package com.valmeto.ctf.product;

import java.util.List;

public abstract class CTFImportAndExecute extends CTFVProduct {
  public abstract List<Result> importAndExecute(Params testParams);

}
