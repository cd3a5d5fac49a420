package com.dranoren.travel.ui.my.model;

import com.dranoren.travel.base.BaseModel;

/**
 * Answer of binding and reSetPayPsd. Callers read only code and msg, so data is kept as whatever
 * JSON value the server sends.
 */
public class BankCard extends BaseModel<Object> {
}
