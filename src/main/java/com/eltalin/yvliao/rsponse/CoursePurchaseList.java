/*
 * Reply with no own fields; status and error are all it reads.
 */
package com.eltalin.yvliao.rsponse;

import com.eltalin.yvliao.net.YvLiaoHttpResult;

public class CoursePurchaseList extends YvLiaoHttpResult {
}
