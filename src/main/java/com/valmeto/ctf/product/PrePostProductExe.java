/*
 * Per-product hooks that Products exposes through getPrePostExecutor: init, deinit, and the model
 * Params accepted by Params.resolve.
 */
package com.valmeto.ctf.product;

public abstract class PrePostProductExe {
  public abstract void init() throws Exception;
  public abstract void deinit() throws Exception;
  public abstract com.valmeto.ctf.models.Params getProductParam();
}
