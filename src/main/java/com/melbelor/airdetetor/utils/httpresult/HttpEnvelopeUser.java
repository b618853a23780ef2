/*
 * Holds a summary of counts, a status flag and two double totals together with a list of nested
 * RedEnvelopeEntity records. Values are stored by setters and returned by getters unchanged, with
 * no computation between them. Nothing makes count match the list size or total match the sum of
 * the entries' bonus values, so a caller that needs these to agree must check them itself. Before
 * the setters run, the numbers read 0, success reads false, and info and the list read null.
 */
package com.melbelor.airdetetor.utils.httpresult;

import java.util.List;

public class HttpEnvelopeUser {
    private int count;
    private String info;
    private boolean success;
    private double not_withdraw_total;
    private double total;

    /**
     * Stays null until setRed_envelope is called, so callers should check for null before
     * iterating it.
     */
    private List<RedEnvelopeEntity> red_envelope;

    public void setCount(int count) {
        this.count = count;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setNot_withdraw_total(double not_withdraw_total) {
        this.not_withdraw_total = not_withdraw_total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public void setRed_envelope(List<RedEnvelopeEntity> red_envelope) {
        this.red_envelope = red_envelope;
    }

    public int getCount() {

        return count;
    }

    public String getInfo() {
        return info;
    }

    public boolean isSuccess() {
        return success;
    }

    public double getNot_withdraw_total() {
        return not_withdraw_total;
    }

    public double getTotal() {
        return total;
    }

    /**
     * Returns the same list reference that was passed to the setter, so changes made to the list
     * through either side show up here.
     */
    public List<RedEnvelopeEntity> getRed_envelope() {
        return red_envelope;
    }

    /**
     * Static nested class, so instances can be created without an enclosing HttpEnvelopeUser; it
     * holds one entry's amount, text fields and a flag, with no checks.
     */
    public static class RedEnvelopeEntity {
        private double bonus;
        private String type;
        private boolean is_withdraw;
        private String datetime;

        public void setBonus(double bonus) {
            this.bonus = bonus;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setIs_withdraw(boolean is_withdraw) {
            this.is_withdraw = is_withdraw;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public double getBonus() {
            return bonus;
        }

        public String getType() {
            return type;
        }

        /**
         * The boolean field is named is_withdraw, so adding the is prefix of a bean getter gives
         * this doubled name.
         */
        public boolean isIs_withdraw() {
            return is_withdraw;
        }

        public String getDatetime() {
            return datetime;
        }
    }
}
