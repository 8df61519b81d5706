/*
 * Always reports a successful connection test with no message, whatever test data it is given.
 */
package com.valmeto.ctf.product.pc.impl;

import com.valmeto.ctf.product.CTFConnection;
import com.valmeto.ctf.product.Params;
import com.valmeto.ctf.product.Result;

public class PCCTFConnection extends CTFConnection {

    @Override
    public Result testConnection(Params testData) {
        return new Result(true, null);
    }

}
