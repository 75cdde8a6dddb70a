/*
 * Empty item type that TemplateBusinessAdapter binds; it holds no fields.
 */
package com.evrozo.mobile.framework.infrastructure.business_template;

public class TemplateAdapterItem
{
}
