/*
 * Bundles fourteen string lists and one DataItem list into a holder whose fields cannot be
 * reassigned. The constructor stores each argument as given, with no copying or checks, so a
 * caller still holding a list can change what the holder exposes. The @NotNull markers document
 * that no argument may be null, but this constructor does not enforce it.
 */
package com.ixvonix.lib;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Compose compiler marker recording the stability inferred for this class.
 */
@StabilityInferred(parameters = 0)
public final class StringListHolder {
    @NotNull
    public final List<String> stringListA;
    @NotNull
    public final List<String> stringListB;
    @NotNull
    public final List<String> stringListC;
    @NotNull
    public final List<String> stringListD;
    @NotNull
    public final List<String> stringListE;
    @NotNull
    public final List<String> stringListF;
    @NotNull
    public final List<String> stringListG;
    @NotNull
    public final List<String> stringListH;
    @NotNull
    public final List<String> stringListI;
    @NotNull
    public final List<String> stringListJ;
    @NotNull
    public final List<String> stringListK;
    @NotNull
    public final List<String> stringListL;
    @NotNull
    public final List<String> stringListM;
    @NotNull
    public final List<String> stringListN;
    @NotNull
    public final List<DataItem> dataList;

    /**
     * Arguments map by position to fields A through N and then dataList, so swapping two string
     * lists at a call site compiles and goes unnoticed.
     */
    public StringListHolder(@NotNull List<String> stringListA, @NotNull List<String> stringListB, @NotNull List<String> stringListC,
                            @NotNull List<String> stringListD, @NotNull List<String> stringListE, @NotNull List<String> stringListF,
                            @NotNull List<String> stringListG, @NotNull List<String> stringListH, @NotNull List<String> stringListI,
                            @NotNull List<String> stringListJ, @NotNull List<String> stringListK, @NotNull List<String> stringListL,
                            @NotNull List<String> stringListM, @NotNull List<String> stringListN, @NotNull List<DataItem> dataList) {
        this.stringListA = stringListA;
        this.stringListB = stringListB;
        this.stringListC = stringListC;
        this.stringListD = stringListD;
        this.stringListE = stringListE;
        this.stringListF = stringListF;
        this.stringListG = stringListG;
        this.stringListH = stringListH;
        this.stringListI = stringListI;
        this.stringListJ = stringListJ;
        this.stringListK = stringListK;
        this.stringListL = stringListL;
        this.stringListM = stringListM;
        this.stringListN = stringListN;
        this.dataList = dataList;
    }
}
