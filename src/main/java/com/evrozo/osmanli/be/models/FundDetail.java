/*
 * Detail response holding one Fund record and a takasTarihi string alongside the fields from
 * BaseResponseError.
 */
package com.evrozo.osmanli.be.models;

import com.evrozo.osmanli.be.response.BaseResponseError;

public class FundDetail extends BaseResponseError {

    public Fund item;
    public String takasTarihi;
}
