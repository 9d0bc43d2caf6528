package com.prilaren.kolorofilter.entity;

/** The base of the filter resources read from the resource config; each kind declares its own fields. */
public class ResConfigModel {
}
