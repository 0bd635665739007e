/*
 * Enumerates the built-in shape guide names; each constant carries a leading underscore.
 */
package com.lanrobex.office.powerpoint.formula;

/**
 * The built-in shape guides.
 */
public enum GuideName {
	_l, _t, _r, _b, _hd2, _hd4, _hd5, _hd6, _hd8, _vc, _cd8, _3cd8, _5cd8, _7cd8, _cd4, _cd2, _3cd4, _w, _h, _wd8, _wd6, _wd5, _wd4, _wd2, _wd10, _ls, _ss, _ssd8, _ssd6, _ssd4, _ssd2, _hc
}
