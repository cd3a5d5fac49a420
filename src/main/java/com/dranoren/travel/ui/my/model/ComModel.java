package com.dranoren.travel.ui.my.model;

import com.dranoren.travel.base.BaseModel;

/**
 * The common answer whose data is a plain string: the token after login, the order number after
 * submitAudit, the audit status after judgeAuditStatus; other calls leave it unread.
 */
public class ComModel extends BaseModel<String> {
}
