/*
 * Defines an item whose m_7203_ starts use of the held stack and whose m_5922_, for a
 * ServerPlayer, moves that player to the block position from m_8961_. When that position is null
 * on a ServerLevel, it uses coordinates read from the level's m_6106_() instead. A completed move
 * costs the stack one point through m_41622_ and then sends the player a gray translated chat line
 * and a sound packet at the destination. The tooltip switches between two translation keys
 * depending on whether left shift is held.
 */
package de.galbelia.warpwing.objects.items;

import de.galbelia.warpwing.init.WWSounds;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.ChatType;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

import org.lwjgl.glfw.GLFW;

public class ItemWarpWing extends Item {

	public ItemWarpWing(Properties props) {
		super(props);
	}

	@Override
	public UseAnim m_6164_(ItemStack stack) {
		return UseAnim.BOW;
	}

	@Override
	public int m_8105_(ItemStack stack) {
		return 40;
	}

	@Override
	public boolean m_8120_(ItemStack stack) {
		return false;
	}

	@Override
	public boolean isRepairable(ItemStack stack) {
		return false;
	}

	@Override
	public ItemStack m_5922_(ItemStack item, Level world, LivingEntity user) {
		// Only a ServerPlayer is handled; for any other user the stack is returned as it came in.
		if (user instanceof ServerPlayer player) {
			BlockPos respawnPosition = player.m_8961_();
			//Respawn to world spawn
			if(respawnPosition == null && world instanceof ServerLevel sw) 
				respawnPosition = new BlockPos(sw.m_6106_().m_6789_(), sw.m_6106_().m_6527_(), sw.m_6106_().m_6526_());
			ServerLevel respawnDimension = world.m_142572_().m_129880_(player.m_8963_());
			// The position is still null when m_8961_ gave null and the level was not a
			// ServerLevel; then no damage, move, message or sound happens.
			if(respawnPosition != null) {
				//Damage the item
				item.m_41622_(1, user, (ent) ->{
	                ent.m_21190_(ent.m_7655_());
	            });
				//Move the player				
				player.m_8999_(respawnDimension, respawnPosition.m_123341_(), respawnPosition.m_123342_(), respawnPosition.m_123343_(), player.m_8962_(), 0.0F);
				//Chat message
				player.m_9146_(new TranslatableComponent("item." + this.getRegistryName().m_135827_() + "." + this.getRegistryName().m_135815_() + ".teleporting", '\n').m_130940_(ChatFormatting.GRAY), ChatType.CHAT, player.m_142081_());
				//Sound
				player.f_8906_.m_141995_(new ClientboundSoundPacket(WWSounds.ITEM_WARP_WING_WOOSH, SoundSource.PLAYERS, respawnPosition.m_123341_(), respawnPosition.m_123342_(), respawnPosition.m_123343_(), 1F, 1F));
			}
		}
		return item;
	}

	@Override
	public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
		super.m_7373_(stack, level, tooltip, flag);
		// The left-shift state is read through GLFW from the client window each time the tooltip
		// is built.
		if (GLFW.glfwGetKey(Minecraft.m_91087_().m_91268_().m_85439_(), GLFW.GLFW_KEY_LEFT_SHIFT) != GLFW.GLFW_PRESS) {
			// This key uses only the namespace, so any item sharing that namespace can share this
			// text; the ten newline arguments fill the translation's format placeholders.
			tooltip.add(new TextComponent(ChatFormatting.BLUE + I18n.m_118938_("item." + this.getRegistryName().m_135827_() + ".tooltip.hold_shift", new Object[]{'\n', '\n', '\n', '\n', '\n', '\n', '\n', '\n', '\n', '\n'})));
		} else {
			tooltip.add(new TextComponent(ChatFormatting.BLUE + I18n.m_118938_("item." + this.getRegistryName().m_135827_() + "." + this.getRegistryName().m_135815_() + ".tooltip", new Object[]{'\n', '\n', '\n', '\n', '\n', '\n', '\n', '\n', '\n', '\n'})));
		}
	}
	
	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
		ItemStack itemstack = player.m_21120_(hand);
		//Start using the item
		player.m_6672_(hand);
		return InteractionResultHolder.m_19096_(itemstack);
	}
	
}
