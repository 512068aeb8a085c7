/*
 * Tests LifeBody on its own, away from the stage. setUp builds it for a level-5 fire_1 hero,
 * resets the shared battle result and installs a proxy listener that logs every callback name into
 * calls. The proxy also feeds sufferDamage back into hurt. The first test covers recent-damage
 * windows, the autoheal delay, the healing cap and death. The second covers slow, freezing on a
 * second slow, recovery and light's burn.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralvovia.minininja.client.domain.battle.BattleLevel;
import com.ralvovia.minininja.client.domain.battle.BattleResult;
import com.ralvovia.minininja.client.domain.hero.Hero;
import com.ralvovia.minininja.client.domain.hero.HeroClass;
import com.ralvovia.minininja.client.domain.hero.LifeBodyActorListener;
import com.ralvovia.minininja.client.domain.lifebody.LifeBody;
import com.ralvovia.minininja.client.domain.lifebody.LifeBodyState;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/** Damage, healing and state effects on a fighter's LifeBody. */
public class LifeBodyTest {
	LifeBody body;
	final List<String> calls = new ArrayList<String>();

	@Before
	public void setUp() {
		// A fresh result for each test keeps game time added in one test from shifting the
		// recent-damage windows of the next.
		GameState.battleResult = new BattleResult(BattleLevel.level_1);
		body = new LifeBody(new Hero(HeroClass.fire_1, 5));
		// The listener stands for the unit on the field: damage from a state hurts the body.
		body.setLifeBodyActorListener((LifeBodyActorListener) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { LifeBodyActorListener.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method m, Object[] args) {
						calls.add(m.getName());
						// Routing sufferDamage into hurt lets damage from a state actually lower
						// hp, which the light check at the end measures.
						if (m.getName().equals("sufferDamage")) {
							body.hurt((Float) args[0]);
						}
						return null;
					}
				}));
	}

	@Test
	public void damageIsRecordedAndHealingIsCapped() {
		float max = body.getFinalMaxHp();
		// A quarter of max hp is not lethal, so hurt returns false; it returns true only on the
		// killing blow further down.
		assertFalse(body.hurt(max / 4));
		GameState.battleResult.addGameTime(5);
		assertFalse(body.hurt(max / 4));
		// With 5 s of game time between the two hits, a 2 s window holds only the second quarter
		// and a 10 s window holds both, max / 2.
		assertEquals(max / 4, body.getRecentDamage(2), 0.01f);
		assertEquals(max / 2, body.getRecentDamage(10), 0.01f);
		body.resetAutoHeal();
		body.autoHeal(2);
		// Two seconds after resetAutoHeal nothing is healed; after 1.5 s more the test expects one
		// gain of 6% of max hp, so 100 max hp goes from 50 to 56.
		assertEquals("no regeneration for 3 s after a hit", max / 2, body.getHp(), 0.01f);
		body.autoHeal(1.5f);
		assertEquals(max / 2 + max * 0.06f, body.getHp(), 0.01f);
		body.heal(max);
		assertEquals(max, body.getHp(), 0f);
		body.addLifeBodyState(LifeBodyState.slow, 5);
		// An overkill of twice max hp must floor hp at exactly 0, not below.
		assertTrue(body.hurt(max * 2));
		assertEquals(0f, body.getHp(), 0f);
		assertTrue("death clears the states", body.getLifeBodyStates().isEmpty());
	}

	@Test
	public void statesTakeEffectStackAndWearOff() {
		float move = body.getMoveSpeed();
		body.addLifeBodyState(LifeBodyState.slow, 2);
		body.refreshLifeBodyState(0.1f);
		// One slow divides move speed by 1.5, so a speed of 3 becomes 2.
		assertEquals(move / 1.5f, body.getMoveSpeed(), 0.001f);
		// Slowing a slowed unit freezes it.
		body.addLifeBodyState(LifeBodyState.slow, 2);
		body.refreshLifeBodyState(0.1f);
		assertTrue(calls.contains("freeze"));
		// 2.5 s outlasts both 2 s slows; the next refresh must restore full speed and report
		// recover.
		body.refreshLifeBodyState(2.5f);
		body.refreshLifeBodyState(0.1f);
		assertEquals(move, body.getMoveSpeed(), 0.001f);
		assertTrue(calls.contains("recover"));
		// Light burns 4% of the current hp each second.
		float hp = body.getHp();
		body.addLifeBodyState(LifeBodyState.light, 3);
		body.refreshLifeBodyState(0.5f);
		body.refreshLifeBodyState(0.5f);
		// The expected value compounds two 4% cuts, one per 0.5 s refresh, each taken from the hp
		// left by the one before: 100 hp becomes 96, then 92.16.
		assertEquals(hp * 0.96f * 0.96f, body.getHp(), 0.01f);
	}
}
