package org.achartengine.renderer;

import java.io.Serializable;

public class DefaultRenderer implements Serializable {
}
