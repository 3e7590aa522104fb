/*
 * Declares one launch operation that takes a client secret, a publishable key, a label and a
 * Stripe Financial Connections session context.
 */
package app.financial.connect;

import com.stripe.android.financialconnections.FinancialConnectionsSheet;

public interface ConnectionSheetLauncher {
    void launch(String clientSecret, String publishableKey, String label, FinancialConnectionsSheet.ElementsSessionContext elementsSessionContext);
}
