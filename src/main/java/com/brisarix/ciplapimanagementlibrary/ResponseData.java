/*
 * Empty response type with no fields or methods.
 */
package com.brisarix.ciplapimanagementlibrary;

public class ResponseData {
}
