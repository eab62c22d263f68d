package com.dalletia.egyptianslotsfree.utilsv3;

/** Test side: the billing stand-in's switch between unpaid and paid purchases. */
public class Paid {
    public static void set(boolean paid) {
        BillingHelper.paid = paid;
    }
}
