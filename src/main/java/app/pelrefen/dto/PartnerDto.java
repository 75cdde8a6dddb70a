/*
 * Empty abstract base that bounds the partner type of providers.
 */
package app.pelrefen.dto;

public abstract class PartnerDto {

}
