/*
 * Plain holder for one grouped row's id, date and total quantity, turned into a WaterStats by
 * WaterStatsDtoToWaterStatsMapper. Its accessors store and return values without checks.
 */
package com.lantano.water.data.models;

/**
 * One day's total, grouped by date; the date is also its id.
 */
public class WaterStatsDto extends ModelDto<String> {

    private String modelId;
    private String date;
    /**
     * Stays 0 until set.
     */
    private int quantity;

    @Override
    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
