/*
 * Empty type used as the demo settings field of the analyses configuration.
 */
package app.pelrefen.dto.analyses;

public class AnalysesDemoDto {

}
