/*
 * Names the three screen states of the deposit view model.
 */
package eu.tormetor.lib.ssbt.creditslip.deposit.viewmodel;

public enum ScreenType {
    PIN, BARCODE, PROGRESS
}
