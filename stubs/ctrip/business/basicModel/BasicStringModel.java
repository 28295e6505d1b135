// Host stand-in: the host's basic wire model of one text item (the module only keeps lists of it).
package ctrip.business.basicModel;

import ctrip.business.CtripBusinessBean;

public class BasicStringModel extends CtripBusinessBean {
}
