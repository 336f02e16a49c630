/*
 * Wraps a nested rates object that holds only a CNY rate as a double; a missing rate reads 0.0, so
 * any amount multiplied by it comes out as 0.
 */
package com.welderia.bizshop.entity;

/**
 * Exchange rates against the US dollar.
 */
public class RateEntity {
    private RatesEntity rates;

    public RatesEntity getRates() {
        return rates;
    }

    public void setRates(RatesEntity rates) {
        this.rates = rates;
    }

    public static class RatesEntity {
        private double CNY;

        public double getCNY() {
            return CNY;
        }

        public void setCNY(double CNY) {
            this.CNY = CNY;
        }
    }
}
