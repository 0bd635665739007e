package com.lanrobex.office.powerpoint;

/**
 * Supplied by the app: the system colours of the device.
 */
public interface ISystemColorProvider {
}
