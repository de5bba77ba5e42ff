/*
 * A small stand-in for the outside library "Authorize.Net Android SDK" (net.authorize), written
 * for this app. It offers only the calls the app makes and never reaches a payment gateway.
 */
package net.authorize;

import net.authorize.aim.Result;
import net.authorize.aim.Transaction;
import net.authorize.aim.cardpresent.DeviceType;
import net.authorize.aim.cardpresent.MarketType;
import net.authorize.auth.TransactionKeyAuthentication;

import java.math.BigDecimal;

/**
 * A merchant account in one environment. It creates AIM transactions and posts them.
 *
 * There is no gateway here: postTransaction hands the transaction to the current
 * TransactionDecision, which by default declines every transaction. Tests may install their own
 * decision with setTransactionDecision; passing null restores the declining default.
 */
public class Merchant {

    /**
     * Decides the Result that postTransaction returns for a transaction.
     */
    public interface TransactionDecision {
        Result decide(Transaction transaction);
    }

    private static final String DECLINED_TEXT = "This transaction has been declined.";

    private static final TransactionDecision DECLINE_ALL = new TransactionDecision() {
        @Override
        public Result decide(Transaction transaction) {
            return new Result(transaction, ResponseCode.DECLINED, "0", "", DECLINED_TEXT);
        }
    };

    private static volatile TransactionDecision transactionDecision = DECLINE_ALL;

    private final Environment environment;
    private final TransactionKeyAuthentication merchantAuthentication;
    private MarketType marketType;
    private DeviceType deviceType;

    private Merchant(Environment environment, TransactionKeyAuthentication merchantAuthentication) {
        this.environment = environment;
        this.merchantAuthentication = merchantAuthentication;
    }

    public static Merchant createMerchant(Environment environment, TransactionKeyAuthentication merchantAuthentication) {
        return new Merchant(environment, merchantAuthentication);
    }

    /**
     * Sets how posted transactions are answered; null restores the default, which declines.
     */
    public static void setTransactionDecision(TransactionDecision decision) {
        transactionDecision = decision != null ? decision : DECLINE_ALL;
    }

    public void setMarketType(MarketType marketType) {
        this.marketType = marketType;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public Transaction createAIMTransaction(TransactionType transactionType, BigDecimal amount) {
        return new Transaction(this, transactionType, amount);
    }

    /**
     * Answers the transaction through the current TransactionDecision. A decision that gives no
     * Result counts as a decline.
     */
    public Result postTransaction(Transaction transaction) {
        Result result = transactionDecision.decide(transaction);
        if (result == null) {
            result = DECLINE_ALL.decide(transaction);
        }
        return result;
    }
}
