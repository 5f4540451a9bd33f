package com.belrozo.videobox.ptapp;

/**
 * Part of a MeetingInfo, as the engine reports it.
 */
public class CountryCode {
}
