/*
 * Shared zero-argument provider that fills EventReportActivity.reportItems. Each invoke returns a
 * new, empty ArrayList, so the report text starts with no items.
 */
package com.norsalix.art.activity;

import com.ixvonix.lib.LambdaBase;
import com.ixvonix.lib.ResultProvider;

import java.util.ArrayList;

public final class ReportItemsFactory extends LambdaBase implements ResultProvider {
    public static final ReportItemsFactory instance = new ReportItemsFactory();

    public ReportItemsFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new ArrayList<>();
    }
}
