/*
 * Provider configuration using the raw type, so provider elements are unchecked.
 */
package app.pelrefen.dto.extra;

import app.pelrefen.dto.ProviderConfigDto;

public class ExtraConfigDto extends ProviderConfigDto {


}
