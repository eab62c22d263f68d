package com.dalletia.egyptianslotsfree.utilsv3;

/** Test side only: makes the billing stand-in answer purchases paid or unpaid. */
public class Billing {
    public static void paid(boolean paid) {
        BillingHelper.paid = paid;
    }
}
