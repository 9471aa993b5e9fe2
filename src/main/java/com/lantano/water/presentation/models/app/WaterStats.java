/*
 * Presentation-side counterpart of WaterStatsDto, with the same three fields. It is built by
 * WaterStatsDtoToWaterStatsMapper in the weekly stats interactors, and its setters store values
 * without checks.
 */
package com.lantano.water.presentation.models.app;

/**
 * One day's total; the model id is the day's short SQL date.
 */
public class WaterStats extends Model<String> {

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
