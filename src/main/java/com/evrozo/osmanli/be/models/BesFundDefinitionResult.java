/*
 * Result payload that holds fund definitions as an ArrayList, reusing the ActiveBesItem row type.
 */
package com.evrozo.osmanli.be.models;

import com.evrozo.osmanli.be.response.BaseResponseError;

import java.util.ArrayList;

public class BesFundDefinitionResult extends BaseResponseError {

    public ArrayList<ActiveBesItem> items;
}
