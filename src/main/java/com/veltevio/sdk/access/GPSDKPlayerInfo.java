package com.veltevio.sdk.access;

/**
 * 
 * @ClassName: GPSDKPlayerInfo.
 * @Description: 玩家数据类.
 * 
 */
public class GPSDKPlayerInfo {

	/**
	 * 进入游戏.
	 */
	public static final int TYPE_ENTER_GAME = 100;
	/**
	 * 升级.
	 */
	public static final int TYPE_LEVEL_UP = 101;
	/**
	 * 创建角色.
	 */
	public static final int TYPE_CREATE_ROLE = 102;
	/**
	 * 退出游戏.
	 */
	public static final int TYPE_EXIT_GAME = 103;

	/**
	 * @Field mType: 操作类型
	 */
	public int mType = 0;
	/**
	 * @Field mGameLevel: 角色等级
	 */
	public String mGameLevel = "";
	/**
	 * @Field mPlayerId: 角色的ID
	 */
	public String mPlayerId = "";
	/**
	 * @Field mPlayerNickName: 角色的昵称
	 */
	public String mPlayerNickName = "";
	/**
	 * @Field mServerId: 服务器ID号
	 */
	public String mServerId = "";
	/**
	 * @Field mServerName: 服务器名字字符串
	 */
	public String mServerName = "";
	/**
	 * @Field mPartyName: 帮派名称
	 */
	public String mPartyName = "";
	/**
	 * @Field mGameVipLevel: 游戏VIP等级(以int表示)
	 */
	public String mGameVipLevel = "";
	/**
	 * @Field mBalance: 充值比类货币表示(ps: 1000代表现实货币为1块对应游戏币1000个)
	 */
	public float mBalance = 0;

	/**
	 * Every field goes into the string, including the player id and nickname, so take care where
	 * it is logged.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("GPSDKPlayerInfo{").append("mType=").append(mType).append(", mGameLevel='")
				.append(mGameLevel).append('\'').append(", mPlayerId='").append(mPlayerId).append('\'')
				.append(", mPlayerNickName='").append(mPlayerNickName).append('\'').append(", mServerId='")
				.append(mServerId).append('\'').append(", mServerName='").append(mServerName).append('\'')
				.append(", mPartyName='").append(mPartyName).append('\'').append(", mGameVipLevel='")
				.append(mGameVipLevel).append('\'').append(", mBalance=").append(mBalance).append('}');
		return sb.toString();
	}
}
