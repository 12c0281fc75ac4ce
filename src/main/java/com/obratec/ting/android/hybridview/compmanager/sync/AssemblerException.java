/*
 * A checked exception that carries one AssembleError code. getErrorMsg maps that code to its fixed
 * message, while getMessage() returns the optional detail passed to the second constructor, or
 * null when the first constructor was used.
 */
package com.obratec.ting.android.hybridview.compmanager.sync;

public class AssemblerException extends Exception {

    @AssembleError.Error
    private int assembleError;

    public AssemblerException(@AssembleError.Error int assembleError) {
        this.assembleError = assembleError;
    }

    public AssemblerException(@AssembleError.Error int assembleError, String detailMsg){
        super(detailMsg);
        this.assembleError = assembleError;
    }

    public int getErrorCode(){
        return assembleError;
    }

    public String getErrorMsg(){
        return AssembleError.getErrorMsg(assembleError);
    }
}
