/*
 * Declares slice-rule storage: insert a rule and get a long back, read the latest rule, or read
 * one by id.
 */
package app.cloud.dao;

import com.heytap.cloudkit.libcommon.db.io.CloudSliceRule;

public interface SliceRuleStore {
    long insertRule(CloudSliceRule cloudSliceRule);

    CloudSliceRule getLatestRule();

    CloudSliceRule getRuleById(String ruleId);
}
