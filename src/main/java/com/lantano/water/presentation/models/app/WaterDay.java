/*
 * Presentation-side counterpart of WaterDayDto with the same four fields, built by the mapper in
 * GetWaterDaysTodayInteractor. It can be filled either through the full constructor or field by
 * field through setters, and neither way checks its values.
 */
package com.lantano.water.presentation.models.app;

/**
 * One glass: its short SQL date, millilitres and the millis it was added at ("when").
 */
public class WaterDay extends Model<String> {

    private String modelId;
    private String date;
    private int quantity;
    private String when;

    /**
     * Leaves the String fields null and quantity 0 until the setters fill them.
     */
    public WaterDay() {
    }

    /**
     * Stores the arguments exactly as given.
     */
    public WaterDay(String modelId, String date, int quantity, String when) {
        this.modelId = modelId;
        this.date = date;
        this.quantity = quantity;
        this.when = when;
    }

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

    public String getWhen() {
        return when;
    }

    public void setWhen(String when) {
        this.when = when;
    }
}
