package com.fast.hdvideo.converter.pstr.ui;

import android.os.Bundle;

import com.fast.hdvideo.converter.materialstepper.style.TabStepper;

/**
 * Tab stepper that hosts the extension step followed by the convert step.
 */
public class TabClassicSample extends TabStepper {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Here you set the timeout of the error message
        setErrorTimeout(1500);

        // Here you can configure the linearity
        setLinear(false); 

        // Here you change the title name
        setTitle("Total Video Converter");

        // Here you can change to alternative colors for the tabs
        setAlternativeTab(false);
        // These setters run before super.onCreate, since the stepper reads them while building its
        // layout.
        setDisabledTouch();
        setPreviousVisible();

        // Here you add the steps
        addStep(new ExtensionFragment());
        // Order matters: ConvertFragment uses the extension picked in the first step.
        addStep(new ConvertFragment());

        super.onCreate(savedInstanceState);
    }
}
