/*
 * Holds one dictionary config row, read from the old train file and passed to
 * TrainDBUtil.updateTableDictConfig.
 */
package ctrip.android.train.sender.database.model;

import java.io.Serializable;

public class DictConfigModel implements Serializable{
public static final long serialVersionUID = 1L;
public int dictID;
public String dictType;
public int operateType;
public String dictCode;
public String dictDesc;
public String dictValue;
public String dictSeq;
/**
 * Lists only id, type, code and description; value, sequence and operateType are left out.
 */
@Override
public String toString() {
	StringBuilder logger = new StringBuilder();
	logger.append("dictID:").append(dictID).append("  ").append(
			"dictType:").append(dictType).append("  ").append(
			"dictCode:").append(dictCode).append("  ").append(
			"dictDesc:").append(dictDesc);

	return logger.toString();
}

}
